// Stands in for: Baidu map's MapPoi (a named place on the base map). Kind: plain stand-in of a renderer (map).
// This plain map draws no places, so none is ever clicked.
package com.baidu.mapapi.map;

public class MapPoi {
}
