/*
 * Serializable value object pairing a name with latitude and longitude doubles in public fields.
 */
package cn.selraria.pd.view;

import java.io.Serializable;

public class GeoPoint implements Serializable {

	private static final long serialVersionUID = -2906792640827119729L;

	public String name;

	public double latitude;

	public double longitude;

}
