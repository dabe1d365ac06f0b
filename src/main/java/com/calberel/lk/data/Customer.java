package com.calberel.lk.data;

/**
 * A player as the ranking server keeps it: the name and the total hit count.
 */
public class Customer {
	private String username;
	private long hitcount;

	public Customer(String username, long hitcount) {
		this.username = username;
		this.hitcount = hitcount;
	}

	public String getUsername() {
		return username;
	}

	public long getHitcount() {
		return hitcount;
	}
}
