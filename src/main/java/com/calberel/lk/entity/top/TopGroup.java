/*
 * Base for the content groups a TopLayer frames; it holds layout spacing that subclasses read and
 * may overwrite, as SettingGroup does.
 */
package com.calberel.lk.entity.top;

import com.orange.entity.group.EntityGroup;
import com.orange.entity.scene.Scene;

public class TopGroup extends EntityGroup {
    public float top_margin = 0;
    public float bottom_margin = 0;
    public float interval = 30;
    public float left_margin = 30;
    public float right_margin = 30;

    public TopGroup(Scene pScene) {
	super(pScene);
    }
}
