/*
 * Stand-in for Mob SMSSDK's cn.smssdk.EventHandler: the callback that SMSSDK calls after each
 * event; subclasses override afterEvent.
 */
package cn.smssdk;

public class EventHandler {

    public void afterEvent(int event, int result, Object data) {
    }
}
