// Stand-in for the engine's SceneBundle, written from the project's callers: what a scene is started with (the project passes and reads nothing in it).
package com.orange.content;

public class SceneBundle {
}
