// Stand-in for the engine's MatchScene, written from the project's callers: a Scene sized to match the camera (the launcher gives it that size).
package com.orange.entity.scene;

public class MatchScene extends Scene {
}
