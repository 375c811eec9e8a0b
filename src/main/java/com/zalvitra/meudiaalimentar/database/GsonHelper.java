/*
 * Parses a JSON string into a ListPiece with Gson. Returns an empty ListPiece for null or empty
 * input and when Gson throws IllegalStateException.
 */
package com.zalvitra.meudiaalimentar.database;

import com.google.gson.Gson;
import com.zalvitra.meudiaalimentar.models.lists.ListPiece;

public class GsonHelper {

    public static ListPiece json2ListPiece(String jsonList){
        ListPiece listPiece = new ListPiece();
        if (jsonList != null) {
            if(jsonList.length() > 0) {
                try{
                    Gson gson = new Gson();
                    // The empty default is replaced only when parsing succeeds.
                    listPiece = gson.fromJson(jsonList, ListPiece.class);
                } catch (IllegalStateException e) {
                    // JSON does not contain a ListPiece.
                }
            }
        }

        return listPiece;
    }

}
