// Stand-in for the engine's DrawType, written from the project's callers: how often a sprite's vertices change.
package com.orange.opengl.vbo;

public enum DrawType {
	STATIC, DYNAMIC, STREAM
}
