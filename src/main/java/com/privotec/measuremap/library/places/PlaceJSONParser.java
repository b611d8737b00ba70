package com.privotec.measuremap.library.places;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns an autocomplete response into maps with description, _id and reference keys.
 */
public class PlaceJSONParser {

    /**
     * Parses the place details provided by Google
     *
     * @param jPlace - json object
     * @return hashmap containing the place details
     * */
    private HashMap getPlace(JSONObject jPlace) {
    	HashMap place = new HashMap();
        String description;
        String id;
        String reference;

        try {
            description = jPlace.getString("description");
            id = jPlace.getString("id");
            reference = jPlace.getString("reference");

            place.put("description", description);
            place.put("_id",id);
            place.put("reference",reference);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return place;
    }

    /**
     * This method parses json data and returns the list with place details
     *
     * @param jsonArr - json array
     * @return list containing the place details
     * */
    private List getPlaces(JSONArray jsonArr) {
        int placesCount = jsonArr.length();
        List<HashMap> placesList = new ArrayList<>();
        HashMap place = null;

        for(int i = 0; i<placesCount; i++){
            try {
                // An element whose fields could not be read gives an empty map, which is left out.
                place = getPlace((JSONObject)jsonArr.get(i));
                if (!place.isEmpty()) {
                    placesList.add(place);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return placesList;
    }

    /**
     * A response without predictions, such as an error reply, throws its JSONException to the
     * caller, whose lookup then fails.
     */
    public List parse(JSONObject jResObj) throws JSONException {

        JSONArray jPredsArr = jResObj.getJSONArray("predictions");
       return getPlaces(jPredsArr);

    }

}
