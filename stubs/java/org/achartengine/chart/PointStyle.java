// Stands in for: AChartEngine's PointStyle. Kind: small working replacement (chart library not served).
package org.achartengine.chart;

public enum PointStyle {
    CIRCLE
}
