/*
 * Converts a point in one pass: first the BD-09 shift is undone to reach GCJ-02, then the GCJ-02
 * offset at that point is subtracted. The two helpers give that offset in metres. toWgs84 scales
 * it into degrees at the point's latitude. Nothing is kept between calls.
 */
package cn.selraria.pd.util;

import cn.zendavan.base.domain.vo.gps.Gps;

/**
 * Turns the Baidu (BD-09) coordinates the map and location give into WGS-84, by way of GCJ-02.
 */
public class GpsConverter {
	/**
	 * The scale inside the small sine and cosine corrections of the BD-09 step.
	 */
	private static final double X_PI = Math.PI * 3000.0 / 180.0;
	/**
	 * A and EE are the radius and squared eccentricity that turn the metre offsets into degrees.
	 */
	private static final double A = 6378245.0;
	private static final double EE = 0.00669342162296594323;

	public static Gps toWgs84(double bdLat, double bdLon) {
		// BD-09 to GCJ-02.
		double x = bdLon - 0.0065;
		// Example: bdLon 116.404 gives x 116.3975; together with y, this removes the fixed BD-09
		// shift before the polar correction.
		double y = bdLat - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
		// Distance and angle are each nudged slightly, then turned back into lon and lat, which
		// give the GCJ-02 point.
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
		double lon = z * Math.cos(theta);
		double lat = z * Math.sin(theta);
		// GCJ-02 to WGS-84: take off the offset GCJ-02 adds at this point.
		double dLat = transformLat(lon - 105.0, lat - 35.0);
		// Both offsets are computed around longitude 105, latitude 35.
		double dLon = transformLon(lon - 105.0, lat - 35.0);
		double radLat = lat / 180.0 * Math.PI;
		// magic is 1 - EE·sin²(lat). magic·sqrtMagic is its 1.5 power, used for the north-south
		// radius, and sqrtMagic alone is used for the east-west radius.
		double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
		double sqrtMagic = Math.sqrt(magic);
		dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
		// Longitude degrees shrink with cos(lat), so the same metre offset spans more degrees away
		// from the equator.
		dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
		// The offset is subtracted once, with no iteration; latitude is passed first.
		return new Gps(lat - dLat, lon - dLon);
	}

	private static double transformLat(double x, double y) {
		// The polynomial part of the latitude offset; the three lines that follow add the sine
		// terms.
		double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
		ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
		return ret;
	}

	private static double transformLon(double x, double y) {
		// The longitude counterpart: the same shape as transformLat, with its own coefficients.
		double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
		ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
		return ret;
	}
}
