/*
 * Mutable holder for an AAMS code, a round-of-participation code with its start timestamp, and a
 * running transfer total in cents, with plain getters and setters and a JSON dump for toString.
 */
package com.bralevo.live.core.api;

import com.google.gson.Gson;

public class ItalianTableInfo {

	private String aamsCode;
	private String ropCode;
	private String ropTimeStamp;
	private long totalTransferAmountInCents;

	public ItalianTableInfo(String aamsCode, String roundOfParticipationCode, String roundOfParticipationStartDate, long totalTransferAmountInCents) {
		this.aamsCode = aamsCode;
		this.ropCode = roundOfParticipationCode;
		this.ropTimeStamp = roundOfParticipationStartDate;
		this.totalTransferAmountInCents = totalTransferAmountInCents;
	}

	/**
	 * Starts every string field as empty rather than null, so the getters return "" until a setter
	 * stores something else.
	 */
	public ItalianTableInfo() {
		this.aamsCode = "";
		this.ropCode = "";
		this.ropTimeStamp = "";
		this.totalTransferAmountInCents = 0;

	}

	public void setAamsCode(String aamsCode) {
		this.aamsCode = aamsCode;
	}

	public void setRopCode(String ropCode) {
		this.ropCode = ropCode;
	}

	public void setRopTimeStamp(String ropTimeStamp) {
		this.ropTimeStamp = ropTimeStamp;
	}

	public void setTotalTransferAmountInCents(long totalTransferAmountInCents) {
		this.totalTransferAmountInCents = totalTransferAmountInCents;
	}

	public String getAamsCode() {
		return aamsCode;
	}

	public String getRopCode() {
		return ropCode;
	}

	public String getRopTimeStamp() {
		return ropTimeStamp;
	}

	public long getTotalTransferAmountInCents() {
		return totalTransferAmountInCents;
	}

	@Override
	public String toString() {
		// Builds a new Gson on each call and serialises the fields into a JSON object.
		return new Gson().toJson(this);
	}
	
	/**
	 * Clears the per-round fields but keeps aamsCode, so the same object can begin a new round at
	 * the same table.
	 */
	public void resetTableSession(){
		ropCode = "";
        ropTimeStamp = "";
        totalTransferAmountInCents = 0L;
	}

}
