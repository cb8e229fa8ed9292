// Stands in for: Baidu map's MyLocationData. Kind: plain stand-in of a renderer (map).
package com.baidu.mapapi.map;

public class MyLocationData {

    /**
     * Package-private here, while Baidu's MyLocationData exposes these as public fields, plus
     * speed and satellite count, which this stub lacks.
     */
    final float mAccuracy;
    final float mDirection;
    final double mLatitude;
    final double mLongitude;

    MyLocationData(Builder builder) {
        mAccuracy = builder.mAccuracy;
        mDirection = builder.mDirection;
        mLatitude = builder.mLatitude;
        mLongitude = builder.mLongitude;
    }

    public static class Builder {
        private float mAccuracy;
        private float mDirection;
        private double mLatitude;
        private double mLongitude;

        public Builder accuracy(float accuracy) {
            mAccuracy = accuracy;
            return this;
        }

        public Builder direction(float direction) {
            mDirection = direction;
            return this;
        }

        public Builder latitude(double latitude) {
            mLatitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            mLongitude = longitude;
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData(this);
        }
    }
}
