/*
 * Holds a location fix and its address parts, all as strings, and gives a multi-line text dump
 * through toString. Only the type, latitude and longitude have setters. The other fields are
 * protected, so only subclasses and classes in this package can assign them.
 */
package com.cmcm.location.model;

public class LocationInfo {

	protected String locationType; // 定位类型
	/**
	 * Coordinates are stored as text, so no numeric check or range check happens here.
	 */
	protected String latitude;
	protected String longitude;
	protected String countryCode;
	protected String country;
	protected String cityCode;
	protected String city;
	protected String district;
	protected String street;
	protected String address;
	protected String describe;

	public String getLocationType() {
		return locationType;
	}

	public void setLocationType(String locationType) {
		this.locationType = locationType;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public String getCountry() {
		return country;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getStreet() {
		return street;
	}

	public String getAddress() {
		return address;
	}

	public String getDescribe() {
		return describe;
	}

	private String buildDescription() {
		// The dump starts with a newline and puts each field on its own line as label : value.
		// Unset fields print as null, because StringBuffer.append writes the text null for a null
		// String.
		StringBuffer sb = new StringBuffer(256);
		sb.append("\nlatitude : ").append(this.getLatitude());
		sb.append("\nlontitude : ").append(this.getLongitude());
		sb.append("\nCountryCode : ").append(this.getCountryCode());
		sb.append("\nCountry : ").append(this.getCountry());
		sb.append("\ncitycode : ").append(this.getCityCode());
		sb.append("\ncity : ").append(this.getCity());
		sb.append("\nDistrict : ").append(this.getDistrict());
		sb.append("\nStreet : ").append(this.getStreet());
		sb.append("\naddr : ").append(this.getAddress());
		sb.append("\nDescribe: ").append(this.getDescribe());
		sb.append("\nlocationType: ").append(this.getLocationType());
		return sb.toString();
	}

	@Override
	public String toString() {
		return buildDescription();
	}
}
