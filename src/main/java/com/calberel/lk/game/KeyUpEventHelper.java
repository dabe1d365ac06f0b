/*
 * Finds the child layer of a LoadScene that should take a back-key press, which is the BaseLayer
 * with the highest flag.
 */
package com.calberel.lk.game;

import com.orange.entity.IEntity;

public class KeyUpEventHelper {
	/**
	 * 获取当前场景中最可能来处理返回事件的图层：
	 * 在场景的子节点中选出层级(flag)最高的 BaseLayer，层级越高，优先级越高
	 */
	public BaseLayer onTopLayer(LoadScene scene) {
		BaseLayer baseLayer = null;
		int flag = Integer.MIN_VALUE;
		int childCount = scene.getChildCount();
		for (int i = 0; i < childCount; i++) {
			IEntity entity = scene.getChildByIndex(i);
			if (entity instanceof BaseLayer) {
				int layerFlag = ((BaseLayer) entity).getFlag();
				// The strict comparison keeps the earliest child when flags tie; with no BaseLayer
				// children, null is returned.
				if (layerFlag > flag) {
					flag = layerFlag;
					baseLayer = ((BaseLayer) entity);
				}
			}
		}
		return baseLayer;
	}
}
