/*
 * One experiment variant: id, type, value and a list of meta/value attributes.
 */
package com.selteno.keyboard.theme.fairyland.api.response;

import java.util.List;

public class Experiment {
    public int variant_id;
    public String type;
    public String value;
    public List<ExperimentAttribute> attributes;

    /**
     * Linear scan returning the first matching attribute's value; null if attributes is null or no
     * meta matches.
     */
    public String getAttribute(String meta){
        if(attributes != null) {
            for(ExperimentAttribute experimentAttribute: attributes){
                if(experimentAttribute.meta.equals(meta))
                    return experimentAttribute.value;
            }
        }
        return null;
    }
}
