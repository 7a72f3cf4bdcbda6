/*
 * Keeps a process-wide store of the experiments assigned to this app and reports view and click
 * events for them. Callers set the context and the experiment list, then read a value by type or
 * call trackView and trackClick. Those calls resolve the type to the first matching experiment's
 * variant id and send the action through NetService's harvester API. Each sent pair is kept in an
 * in-memory list, and a pair already in that list is skipped.
 */
package com.selteno.keyboard.theme.fairyland.util;

import android.content.Context;
import android.util.Log;

import com.selteno.keyboard.theme.fairyland.api.NetService;
import com.selteno.keyboard.theme.fairyland.api.response.Experiment;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class Experiments {
    public static final String EVENT_VIEW = "view";
    public static final String EVENT_CLICK = "click";
    private static Experiments instance = null;

    private Context context;
    /**
     * Starts empty. setExperiments may store null, which both lookups treat as having no
     * experiments.
     */
    private List<Experiment> experiments = new ArrayList<Experiment>();
    private List<ExperimentTrackEvent> events = new ArrayList<ExperimentTrackEvent>();

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    private Experiments() {
    }

    public void setExperiments(List<Experiment> experiments) {
        this.experiments = experiments;
    }

    public static synchronized Experiments getInstance() {
        if (null == instance) {
            instance = new Experiments();
        }
        return instance;
    }

    public Experiment getExperiment(String type) {
        if (null != experiments) {
            for (Experiment e : experiments) {
                // The first match in list order wins, and each stored experiment needs a non-null
                // type.
                if (e.type.equals(type)) {
                    return e;
                }
            }
        }
        return null;
    }

    public String getValue(String type) {
        Experiment e = getExperiment(type);
        return null == e ? null : e.value;
    }

    /**
     * Returns 0 when nothing matches, and trackEvent treats 0 as no variant.
     */
    protected int getVariantId(String type) {

        if (null != experiments) {
            for (Experiment e : experiments) {
                if (e.type.equals(type)) {
                    return e.variant_id;
                }
            }
        }
        return 0;
    }

    protected void trackEvent(String action, String type) {
        int id = getVariantId(type);
        // For a type with no experiment the id is 0, so nothing is recorded or sent.
        if (id != 0)
            trackEvent(action, id);
    }

    public void trackEvent(String action, int id) {

        for (ExperimentTrackEvent evt : events) {
            if (evt.action == action && evt.variant_id == id) {
                Log.d("Experiments", "already tracked ["+action+"] for variant " + id);
                return;
            }
        }

        Log.d("Experiments", "track ["+action+"] for variant " + id);

        // The pair is recorded before the request, and both callbacks ignore the outcome, so a
        // failed send stays recorded as done.
        ExperimentTrackEvent evt = new ExperimentTrackEvent(action, id);
        events.add(evt);

        NetService.getRestApi("harvester", context).trackEvent(action, id, new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {

            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    public void trackView(String type) {
        trackEvent(EVENT_VIEW, type);
    }

    public void trackClick(String type) {
        trackEvent(EVENT_CLICK, type);
    }
}
