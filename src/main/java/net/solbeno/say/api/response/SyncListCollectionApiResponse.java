/*
 * Holds the lists returned by a list-collection sync as Item objects, plus any server messages,
 * which reuse ConfigApiResponse.Message.
 */
package net.solbeno.say.api.response;

import com.google.api.client.util.Key;

import java.util.LinkedList;

import net.solbeno.say.api.content.json.Item;

public class SyncListCollectionApiResponse extends BaseJsonApiResponse
{

    @Key("lists")
    LinkedList<Item> lists;

    @Key("messages")
    LinkedList<ConfigApiResponse.Message> messages;

    public LinkedList<Item> getLists()
    {
        return lists;
    }

    public LinkedList<ConfigApiResponse.Message> getMessages()
    {
        return messages;
    }
}
