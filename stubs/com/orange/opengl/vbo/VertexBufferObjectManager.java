// Stand-in for the engine's VertexBufferObjectManager, written from the project's callers: handed to every sprite; nothing is uploaded here.
package com.orange.opengl.vbo;

public class VertexBufferObjectManager {
}
