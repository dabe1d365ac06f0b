package com.calberel.lk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calberel.lk.entity.menu.MainLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstLaunchReachesMainMenu() {
		AppDriver.putContacts(AppDriver.PEOPLE);
		AppDriver app = AppDriver.start();
		assertEquals(1, app.find(MainLayer.class).size());
		assertEquals(3, app.activity.mApp.getContactList().size());
		assertTrue(app.activity.mApp.getContactList().get(0).get("level").equals("1"));
	}
}
