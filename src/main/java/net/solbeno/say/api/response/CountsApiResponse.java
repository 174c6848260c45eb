/*
 * Reads per-content-type counts out of the response's unknown JSON keys, where each key maps to an
 * object holding an item_count number. Lookups can go by type id or by type name.
 */
package net.solbeno.say.api.response;

import com.google.api.client.util.ArrayMap;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import net.solbeno.say.api.config.json.TypeDefinition;

public class CountsApiResponse extends BaseJsonApiResponse implements Serializable
{
    public int getCount(TypeDefinition ctype)
    {
        // Keyed by the numeric id as a string, e.g. id 7 reads key "7".
        return getCountForKey(Integer.toString(ctype.getId()));
    }

    public HashMap<Integer, Integer> getCountsForContentTypes(List<TypeDefinition> ctypes)
    {
        HashMap<Integer, Integer> countsMap = new HashMap<>();
        for (TypeDefinition ctype : ctypes)
        {
            // This map is keyed by the type's name, not its id, and types without a key are left
            // out rather than given 0.
            String ctypeString = ctype.getName();
            if (hasKey(ctypeString))
            {
                int ctypeId = ctype.getId();
                countsMap.put(ctypeId, getCountForKey(ctypeString));
            }
        }
        return countsMap;
    }
    
    public boolean hasKey(String key)
    {
        return getUnknownKeys().containsKey(key);
    }

    protected int getCountForKey(String key)
    {
        ArrayMap entry = (ArrayMap) getUnknownKeys().get(key);
        int count;
        try
        {
            // A missing key or item_count makes a value null, and a non-BigDecimal count fails the
            // cast; both give 0. E.g. {"item_count": 12} gives 12.
            count = ((BigDecimal) entry.get("item_count")).intValue();
        }
        catch (ClassCastException | NullPointerException e)
        {
            // Missing or non-numeric count
            count = 0;
        }
        return count;
    }
}
