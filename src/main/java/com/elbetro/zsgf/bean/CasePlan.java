/*
 * Fixed once built: all five values come in through the constructor and only getters follow.
 * Values are kept as given, with no parsing, so the start time stays a string. getRoomName returns
 * the court room name and getStartTime the planned start time.
 */
package com.elbetro.zsgf.bean;

/**
 * 庭审排期（直播与点播）
 */
public class CasePlan {

	private String caseName;
	private String courtRoomName;
	private String planStartTime;
	private String pubAccessUrl;
	private String vodAccessUrl;

	public CasePlan(String caseName, String courtRoomName, String planStartTime,
			String pubAccessUrl, String vodAccessUrl) {
		this.caseName = caseName;
		this.courtRoomName = courtRoomName;
		this.planStartTime = planStartTime;
		this.pubAccessUrl = pubAccessUrl;
		this.vodAccessUrl = vodAccessUrl;
	}

	public String getCaseName() {
		return caseName;
	}

	public String getRoomName() {
		return courtRoomName;
	}

	public String getStartTime() {
		return planStartTime;
	}

	public String getPubAccessUrl() {
		return pubAccessUrl;
	}

	public String getVodAccessUrl() {
		return vodAccessUrl;
	}
}
