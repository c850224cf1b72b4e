/*
 * Pairs a location's numeric value with its display name.
 */
package cn.selraria.pd.remote.response;

/**
 * 地区信息
 */
public class LocationInfo {
	private long locationValue;
	private String locationName;

	public long getLocationValue() {
		return locationValue;
	}

	public void setLocationValue(long locationValue) {
		this.locationValue = locationValue;
	}

	public String getLocationName() {
		return locationName;
	}

	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}
}
