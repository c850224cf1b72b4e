/*
 * Immutable pair of coordinates; the constructor takes latitude first and then longitude, and both
 * fields are final, so a Gps never changes.
 */
package cn.zendavan.base.domain.vo.gps;

import java.io.Serializable;

/**
 * A WGS-84 latitude and longitude.
 */
public class Gps implements Serializable {
	private final double wgLat;
	private final double wgLon;

	public Gps(double wgLat, double wgLon) {
		this.wgLat = wgLat;
		this.wgLon = wgLon;
	}

	public double getWgLat() {
		return wgLat;
	}

	public double getWgLon() {
		return wgLon;
	}
}
