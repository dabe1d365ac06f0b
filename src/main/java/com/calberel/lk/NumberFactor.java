package com.calberel.lk;

import com.calberel.lk.util.IContact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class NumberFactor implements IContact {
	
	/**
	 * Returns a random index in [0, length), or -1 when length is below 1.
	 */
	public int newNext(int length) {
		if (length < 1) return -1;
		if (length == 1) return 0;
		return mRandom.nextInt(length);
	}
	
	ArrayList<HashMap<String, String>> mWebList;
	public void setWebList(ArrayList<HashMap<String, String>> maps) { mWebList = maps; }	

	Random mRandom = new Random();
	
	public int generateRate() {
		return mRandom.nextInt(100);
	}
	
	public boolean isGenerateLocalContact() {
		int randomLocal = mRandom.nextInt(100);
		// Values 0..19 out of 100 give false, so about one call in five returns false.
		if (randomLocal < 20) return false;
		else return true;
	}

    public HashMap<String, String> generateWeb() {
    	return generate(false);
    }

	/**
	 * Returns null when mWebList is empty. mWebList must be set before calling.
	 */
	private HashMap<String, String> generate(boolean contact) {
		int i = showWeb();
		if (i < 0) return null;
		return mWebList.get(i);
	}
	
	/**
	 * 简单实现map的循环利用
	 */
	private ArrayList<HashMap<String, String>> mRecycles = new ArrayList<HashMap<String, String>>();
	
	/**
	 * Pooled maps are handed out oldest first. recycle clears a map, so callers must stop using it
	 * after recycling.
	 */
	public HashMap<String, String> obtain() {
		if (mRecycles.isEmpty()) 
			return new HashMap<String, String>(); 
		else 
			return mRecycles.remove(0);
	}
	
	public void recycle(HashMap<String, String> map) {
		map.clear();
		mRecycles.add(map);
	}

	int showWeb() {
		return newNext(mWebList.size());
	}
}
