/*
 * Serializable holder for a latitude, a longitude and an address string.
 */
package cn.selraria.pd.view;

import java.io.Serializable;

public class RouteLocationInfo implements Serializable{
	
	private static final long serialVersionUID = -2906792640827119729L;
	
	public double lat;
	public double lon;
	public String address;
}
