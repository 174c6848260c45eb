/*
 * Builds keyword suggestions from the response's unknown JSON keys, one key per content type id,
 * each holding a list of objects with keyword and hits strings. initSuggestions must run before
 * either getter, because it creates both the per-type lists and a merged list ordered by hits.
 */
package net.solbeno.say.api.response;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.solbeno.say.api.config.json.TypeDefinition;

public class SearchSuggestionApiResponse extends BaseJsonApiResponse
{
    Map<String, List<String>> suggestionsByCtype;

    List<String> suggestionsUnknownCtype;

    public List<String> getSuggestions(TypeDefinition ctype)
    {
        return suggestionsByCtype.get(ctype.getName());
    }

    public List<String> getSuggestionsUnknownCtype()
    {
        return suggestionsUnknownCtype;
    }

    public void initSuggestions(TypeDefinition[] ctypes)
    {
        suggestionsByCtype = new HashMap<>();
        suggestionsUnknownCtype = new LinkedList<>();
        List<Map<String, String >> allRawSuggestions = new LinkedList<>();
        for (TypeDefinition ct : ctypes)
        {
            List<String> suggestionsCurrentCtype = new LinkedList<>();
            // Keys are the type id as a string; a missing or non-list value leaves that type with
            // an empty list.
            Object rawSuggestionsObj = getUnknownKeys().get(Integer.toString(ct.getId()));
            if (rawSuggestionsObj instanceof List)
            {
                for (Map<String, String> rawSug : (List<Map<String, String>>) rawSuggestionsObj)
                {
                    allRawSuggestions.add(rawSug);
                    suggestionsCurrentCtype.add(rawSug.get("keyword"));
                }
            }
            suggestionsByCtype.put(ct.getName(), suggestionsCurrentCtype);
        }
        // Sorts descending by hits, then deduplicates, keeping each keyword at its first,
        // highest-hit place; e.g. type 1 {a,5},{b,2} and type 2 {a,9},{c,7} give [a, c, b]. The
        // sort is stable, so equal hits keep input order.
        Collections.sort(allRawSuggestions, Collections.reverseOrder(mapComparator));
        for (Map<String, String> rawSuggestion: allRawSuggestions)
        {
            String keyword = rawSuggestion.get("keyword");
            if (!suggestionsUnknownCtype.contains(keyword))
            {
                suggestionsUnknownCtype.add(keyword);
            }
        }
    }

    protected Comparator<Map<String, String>> mapComparator = new Comparator<Map<String, String>>()
    {
        public int compare(Map<String, String> m1, Map<String, String> m2)
        {
            // hits must be a decimal integer string; a missing or non-numeric value makes the sort
            // throw.
            Integer hits1 = Integer.parseInt(m1.get("hits"));
            Integer hits2 = Integer.parseInt(m2.get("hits"));
            return hits1.compareTo(hits2);
        }
    };
}
