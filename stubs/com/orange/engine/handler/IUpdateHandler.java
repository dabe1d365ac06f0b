// Stand-in for the engine's IUpdateHandler, written from the project's callers: something an entity updates every frame.
package com.orange.engine.handler;

public interface IUpdateHandler {

	public void onUpdate(float pSecondsElapsed);

	public void reset();
}
