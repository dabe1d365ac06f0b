// Stand-in for the engine's AbstractOgListModel, written from the project's callers (ListModel, OgDefaultListModel).
package com.orange.entity.container.model;

import com.orange.entity.IEntity;

public abstract class AbstractOgListModel<E extends IEntity> implements OgListModel<E> {
}
