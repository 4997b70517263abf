package com.obneno.allclean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Records the String events posted on EventBus while registered.
 */
public class EventRecorder {
    public final List<String> received = new ArrayList<>();

    @Subscribe
    public void onEvent(String event) {
        received.add(event);
    }
}
