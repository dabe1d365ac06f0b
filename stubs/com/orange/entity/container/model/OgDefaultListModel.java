// Stand-in for the engine's OgDefaultListModel, written from the project's callers (RankingListGroup, CategoryGroup): rows kept in a list, in the order added.
package com.orange.entity.container.model;

import com.orange.entity.IEntity;

import java.util.ArrayList;
import java.util.Collection;

public class OgDefaultListModel<E extends IEntity> extends AbstractOgListModel<E> {

	protected final ArrayList<E> mElements = new ArrayList<E>();

	@Override
	public int getSize() {
		return mElements.size();
	}

	@Override
	public E getElementAt(int index) {
		return mElements.get(index);
	}

	@Override
	public void addElementAt(E e) {
		mElements.add(e);
	}

	@Override
	public void addAllElementAt(Collection<E> c) {
		mElements.addAll(c);
	}

	@Override
	public OgListModel<E> duplicate() {
		OgDefaultListModel<E> copy = new OgDefaultListModel<E>();
		copy.addAllElementAt(mElements);
		return copy;
	}
}
