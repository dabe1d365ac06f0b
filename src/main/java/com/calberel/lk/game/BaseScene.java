/*
 * Scene type that adds no behaviour of its own to MatchScene.
 */
package com.calberel.lk.game;

import com.orange.entity.scene.MatchScene;

public class BaseScene extends MatchScene {
}
