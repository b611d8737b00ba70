package com.privotec.measuremap.library.places;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaceDetailsJSONParser {

    /**
     * Always returns a one-entry list; if a field is absent or has another type, the entry keeps 0
     * for lat and lng and an empty address. A whole-number coordinate reads as a double.
     */
    public List parse(JSONObject jObject){

        Double lat = (double) 0;
        Double lng = (double) 0;
        String formattedAddress = "";

        HashMap<String, String> hm = new HashMap<>();
        List list = new ArrayList();

        try {

            // A whole-number coordinate may be stored as Integer, so it is read with getDouble.
            lat = jObject.getJSONObject("result").getJSONObject("geometry").getJSONObject("location").getDouble("lat");
            lng = jObject.getJSONObject("result").getJSONObject("geometry").getJSONObject("location").getDouble("lng");
            formattedAddress = (String) jObject.getJSONObject("result").get("formatted_address");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        catch (Exception e){
            e.printStackTrace();
        }

        hm.put("lat", Double.toString(lat));
        hm.put("lng", Double.toString(lng));
        hm.put("formatted_address", formattedAddress);

        list.add(hm);

        return list;
    }

}
