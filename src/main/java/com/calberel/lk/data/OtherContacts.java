package com.calberel.lk.data;

/**
 * A contact as the ranking server keeps it: the phone number (data1) and its hit count.
 */
public class OtherContacts {
	private String data1;
	private long hitcount;

	public OtherContacts(String data1, long hitcount) {
		this.data1 = data1;
		this.hitcount = hitcount;
	}

	public String getData1() {
		return data1;
	}

	public long getHitcount() {
		return hitcount;
	}
}
