/*
 * Holds the current LocationInfo and a list of LocationInfo records in the capitalised field
 * LocationInfoList.
 */
package cn.selraria.pd.remote.response;

import java.util.ArrayList;

public class PubGetInfoLocationList {

	public LocationInfo currentLocationInfo;

	public ArrayList<LocationInfo> LocationInfoList;
}
