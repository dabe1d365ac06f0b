// Stand-in for the engine's ITimerCallback, written from the project's callers: what a TimerHandler calls when its time has passed.
package com.orange.engine.handler.timer;

public interface ITimerCallback {

	public void onTimePassed(TimerHandler pTimerHandler);
}
