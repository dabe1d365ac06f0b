// Stand-in for the engine's OgListModel, written from the project's callers (ListModel, OgListView users): the rows of a list view.
package com.orange.entity.container.model;

import com.orange.entity.IEntity;

import java.util.Collection;

public interface OgListModel<E extends IEntity> {

	int getSize();

	E getElementAt(int index);

	void addElementAt(E e);

	void addAllElementAt(Collection<E> c);

	OgListModel<E> duplicate();
}
