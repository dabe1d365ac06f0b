/*
 * List model over ItemGroup rows. As written it reports a size of zero, returns null for any
 * element and for duplicate, and ignores additions.
 */
package com.calberel.lk.entity.top.list;

import com.orange.entity.container.model.AbstractOgListModel;
import com.orange.entity.container.model.OgListModel;

import java.util.Collection;

public class ListModel extends AbstractOgListModel<ItemGroup> {

	@Override
	public int getSize() {
		return 0;
	}

	@Override
	public ItemGroup getElementAt(int index) {
		return null;
	}

	@Override
	public void addElementAt(ItemGroup e) {
	}

	@Override
	public void addAllElementAt(Collection<ItemGroup> c) {
	}

	@Override
	public OgListModel<ItemGroup> duplicate() {
		return null;
	}

}
