/*
 * Collects what a venue listing shows for one space type: venue identity, address, location name,
 * phone, opening time, distance as text and as a number, rating summary, and the image, attribute
 * and tag lists built from the other space type value objects. Coordinates are stored as set but
 * read back through a Gps object made by GpsConverter.toWgs84. Whichever coordinate getter runs
 * first creates that object, and both getters reuse it afterwards. Two text getters turn null into
 * an empty string, and a selection flag starts false.
 */
package cn.zendavan.base.domain.vo.venue;

import cn.zendavan.base.domain.vo.gps.Gps;
import cn.selraria.pd.util.GpsConverter;

import java.io.Serializable;
import java.util.List;

public class VenueInfoVo implements Serializable{
	private static final long serialVersionUID = -5233333298999412889L;
	private Long venueId;
	private String venueName;
	private String venueAddress;
	private Double venueLongitude;
	private Double venueLatitude;
	private Long locationValue;
	private String locationName;
	private String schedulePhone;
	private String distanceString;
	private String openTime;
    private double distanceDouble;

    /**
     * Cache of the converted coordinates; it stays null until getVenueLongitude or
     * getVenueLatitude first runs.
     */
    private Gps gps;

    private String spaceTypeName;
	private String spaceTypeDesc;
	private Integer sportTypeId;
	private Float spaceAvgScore;
	private Integer commentNum;
	private List<SpaceTypeImageVo> spaceTypeImageList;
	/** 空间属性列表 */
	private List<SpaceTypeAttributeVo> spaceTypeAttributeList;
	/** 空间标签列表 */
	private List<SpaceTypeTagVo> spaceTypeTagList;
	private Long spaceTypeId;
    private boolean isSelect = false;

    @Override
	public String toString() {
		// Prints most fields but leaves out openTime, distanceDouble, gps, spaceTypeId and the
		// selection flag. It prints the raw stored coordinates, not the converted ones.
		return "VenueInfoVo [venueId=" + venueId + ", venueName=" + venueName + ", venueAddress=" + venueAddress
				+ ", venueLongitude=" + venueLongitude + ", venueLatitude=" + venueLatitude
				+ ", locationValue=" + locationValue
				+ ", locationName=" + locationName + ", schedulePhone=" + schedulePhone 
				+ ", distanceString=" + distanceString
				+ ", spaceTypeName="  + spaceTypeName + ", spaceTypeDesc=" + spaceTypeDesc
		        + ", sportTypeId=" + sportTypeId + ", spaceAvgScore=" + spaceAvgScore + ", commentNum=" + commentNum
		        + ", spaceTypeImageList=" + spaceTypeImageList
		        + ", spaceTypeAttributeList=" + spaceTypeAttributeList
		        + ", spaceTypeTagList=" + spaceTypeTagList + "]";
	}

	public List<SpaceTypeAttributeVo> getSpaceTypeAttributeList(){
		return spaceTypeAttributeList;
	}

	public void setSpaceTypeAttributeList(List<SpaceTypeAttributeVo> spaceTypeAttributeList){
		this.spaceTypeAttributeList = spaceTypeAttributeList;
	}

	public List<SpaceTypeTagVo> getSpaceTypeTagList(){
		return spaceTypeTagList;
	}

	public void setSpaceTypeTagList(List<SpaceTypeTagVo> spaceTypeTagList){
		this.spaceTypeTagList = spaceTypeTagList;
	}

	public Long getVenueId() {
		return venueId;
	}

	public void setVenueId(Long venueId) {
		this.venueId = venueId;
	}

	public String getVenueName() {
		// Turns null into an empty string so callers can display or concatenate the name without a
		// null check; an empty name that was set explicitly comes back unchanged.
		if(venueName == null){
		    return "";
        }
		return venueName;
	}

	public void setVenueName(String venueName) {
		this.venueName = venueName;
	}

	public String getVenueAddress() {
		return venueAddress;
	}

	public void setVenueAddress(String venueAddress) {
		this.venueAddress = venueAddress;
	}

	/**
	 * Returns the longitude of the converted point, not the stored field, so a value passed to
	 * setVenueLongitude need not come back unchanged.
	 */
	public Double getVenueLongitude() {

	    if (this.gps == null){
            // Latitude is passed before longitude. The result is kept in gps and reused, so it
            // reflects the coordinates present at the first getter call; setting new coordinates
            // afterwards does not rebuild it.
            this.gps = GpsConverter.toWgs84(this.venueLatitude, this.venueLongitude);
        }

		return this.gps .getWgLon();
	}

	public void setVenueLongitude(Double venueLongitude) {
		this.venueLongitude = venueLongitude;
	}

	public Double getVenueLatitude() {
        // Uses the same lazily built gps as getVenueLongitude, so whichever getter runs first
        // fixes the input to the conversion.
        if (this.gps == null){
            this.gps = GpsConverter.toWgs84(this.venueLatitude, this.venueLongitude);
        }
		return this.gps.getWgLat();
	}

	public void setVenueLatitude(Double venueLatitude) {
		this.venueLatitude = venueLatitude;
	}

	public Long getLocationValue() {
		return locationValue;
	}

	public void setLocationValue(Long locationValue) {
		this.locationValue = locationValue;
	}

	public String getLocationName() {
		return locationName;
	}

	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}

	public String getSchedulePhone() {
		return schedulePhone;
	}

	public void setSchedulePhone(String schedulePhone) {
		this.schedulePhone = schedulePhone;
	}

	public String getDistanceString() {
		return distanceString;
	}

	public void setDistanceString(String distanceString) {
		this.distanceString = distanceString;
	}

	public String getSpaceTypeName() {
		return spaceTypeName;
	}
	public void setSpaceTypeName(String spaceTypeName) {
		this.spaceTypeName = spaceTypeName;
	}

	public String getSpaceTypeDesc() {
		return spaceTypeDesc;
	}
	public void setSpaceTypeDesc(String spaceTypeDesc) {
		this.spaceTypeDesc = spaceTypeDesc;
	}
	public Integer getSportTypeId() {
        return sportTypeId;
    }
    public void setSportTypeId(Integer sportTypeId) {
        this.sportTypeId = sportTypeId;
    }
    
	public Float getSpaceAvgScore() {
		return spaceAvgScore;
	}
	public void setSpaceAvgScore(Float spaceAvgScore) {
		this.spaceAvgScore = spaceAvgScore;
	}

	public Integer getCommentNum() {
		return commentNum;
	}
	public void setCommentNum(Integer commentNum) {
		this.commentNum = commentNum;
	}

    public List<SpaceTypeImageVo> getSpaceTypeImageList() {
        return spaceTypeImageList;
    }

    public void setSpaceTypeImageList(List<SpaceTypeImageVo> spaceTypeImageList) {
        this.spaceTypeImageList = spaceTypeImageList;
    }

    public Long getSpaceTypeId() {
        return spaceTypeId;
    }
    
	public void setSpaceTypeId(Long spaceTypeId) {
		this.spaceTypeId = spaceTypeId;
	}

    public String getOpenTime() {
        // Applies the same null-to-empty rule as getVenueName.
        if(openTime == null){
            return "";
        }
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }
    
    /**
     * The field is a primitive double, so an unset distance reads 0.0; distanceString is set on
     * its own and nothing here keeps the two in step.
     */
    public double getDistanceDouble() {
        return distanceDouble;
    }

    public void setDistanceDouble(double distanceDouble) {
        this.distanceDouble = distanceDouble;
    }

    /**
     * The getter is named isSelect over a field of the same name, so bean tools see the property
     * as select.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        this.isSelect = select;
    }
}
