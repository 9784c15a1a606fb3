/*
 * Parses a JSON reply into a status code, raw fields and a list of comment items. parse reads the
 * top-level fields, then buildItems parses the meta array and the data array into CommentItem
 * objects keyed by id. resolveLevels then attaches each listed comment's recent and early comments
 * from that map, so items in data can link to each other and to meta entries.
 */
package com.cmcm.c.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.cmcm.onews.common.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseResponse {
  protected int code = -1;
  private String msg;
  private String data;
  private String count;
  private String meta;
  private String itemType;
  private String onlineNumber;

  private List items;

  public void parse(final String response) {
    if (!TextUtils.isEmpty(response)) {
      try {
        final JSONObject jsonObject = new JSONObject(response);
        // getInt throws when code is missing or not a number; the catch then leaves code at -1 and
        // the later fields unset, so isSuccess returns false.
        this.code = jsonObject.getInt("code");
        // optString gives an empty string for absent keys, which parseArray treats as no entries.
        this.data = jsonObject.optString("data");
        this.msg = jsonObject.optString("msg");
        this.count = jsonObject.optString("cnt");
        this.meta = jsonObject.optString("meta");
        this.itemType = jsonObject.optString("item_type");
        this.onlineNumber = jsonObject.optString("online_number");
        if(Logger.DEBUG && !TextUtils.isEmpty(msg)){
          Logger.debug(msg, 2);
        }
        this.buildItems(this.data, this.meta);
      } catch (final JSONException e) {
        e.printStackTrace();
      }
    }
  }

  private void buildItems(final String data, final String meta) {
    // The list is reused and cleared, so a second parse replaces the earlier items.
    if (this.items == null) {
      this.items = new ArrayList();
    } else {
      this.items.clear();
    }
    final Map docInfoMap = new HashMap();
    final ArrayList metaArray = this.parseArray(meta);
    final Iterator metaIterator = metaArray.iterator();
    while (metaIterator.hasNext()) {
      final JSONObject docInfo = (JSONObject) metaIterator.next();
      final CommentItem commentItem = CommentItem.parse(docInfo);
      if (commentItem != null) {
        docInfoMap.put(commentItem.getId(), commentItem);
      }
    }
    final ArrayList commentArray = this.parseArray(data);
    final Iterator commentIterator = commentArray.iterator();
    while (commentIterator.hasNext()) {
      final JSONObject commentObject = (JSONObject) commentIterator.next();
      final CommentItem commentItem = CommentItem.parse(commentObject);

      if (commentItem != null) {
        this.items.add(commentItem);
        // Data entries are added after meta ones, so a data comment replaces a meta entry with the
        // same id in the map.
        docInfoMap.put(commentItem.getId(), commentItem);
        // Comments with the hidden flag lose their user name and icon here.
        if(commentItem.isUserHidden()) {
            commentItem.setUserName("");
            commentItem.setUserIcon("");
        }
      }
    }
    this.items = resolveLevels(this.items, docInfoMap);
  }

  private ArrayList parseArray(final String data) {
    final ArrayList jsonObjectList = new ArrayList();
    // The literal string null is treated like an empty field.
    if ((!TextUtils.isEmpty(data)) && (!"null".equals(data))) {
      try {
        final JSONArray dataArray = new JSONArray(data);
        if (dataArray.length() > 0) {
          final int length = dataArray.length();
          int i = 0;
          while (i < length) {
            // A non-object element throws, and the catch keeps the objects gathered before it.
            jsonObjectList.add(dataArray.getJSONObject(i));
            ++i;
          }
        }
      } catch (final JSONException ex) {
        ex.printStackTrace();
      }
    }
    return jsonObjectList;
  }

  public boolean isRateLimited() {
    return this.code == 4038;
  }

  public boolean isSuccess() {
    return this.code == 0;
  }

  public List getItems() {
    return this.items;
  }

  public long getCount() {
    // A non-numeric cnt makes parseLong throw NumberFormatException.
    return TextUtils.isEmpty(this.count) ? 0L : Long.parseLong(this.count);
  }

  public String getOnlineNumber() {
    return this.onlineNumber;
  }

  /**
   * An empty list is returned unlinked. Only lists of 1 or more have their recent and
   * early ids resolved, and they are copied into a new list.
   */
  private List resolveLevels(List items, Map metas) {
    if (items != null && items.size() > 0) {
      final List result = new ArrayList();
      for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
        final CommentItem commentItem = (CommentItem) iterator.next();
        linkComments(commentItem, metas);
        result.add(commentItem);
      }
      return result;
    } else {
      return items;
    }
  }

  private void linkComments(CommentItem item, Map metas) {
    // With an empty map nothing is linked, and the item is left as parsed.
    if (metas != null && metas.size() > 0) {
      final Set linked = new HashSet();
      // Recent ids are linked first and recorded, so an early id that was already linked as recent
      // is not added again.
      if (item.getRecentIds().size() > 0) {
        for (Iterator iterator = item.getRecentIds().iterator(); iterator.hasNext(); ) {
          final String cid = (String) iterator.next();
          if (metas.containsKey(cid)) { // meta里面是否存在需要linked的comment
            item.addRecentComment((CommentItem) metas.get(cid));
            linked.add(cid);
          } else {
            // Ids with no entry in the map are logged and skipped.
            Logger.log("comments", "makeCommentLevelInfo: do not match recent comment element, cid : " + cid);
          }
        }
      }
      if (item.getEarlyIds().size() > 0) {
        for (Iterator iterator = item.getEarlyIds().iterator(); iterator.hasNext(); ) {
          final String cid = (String) iterator.next();
          if (metas.containsKey(cid)) {
            if (!linked.contains(cid)) {// 没有link才link
              item.addEarlyComment((CommentItem) metas.get(cid));
            }
          } else {
            Logger.log("comments", "makeCommentLevelInfo: do not match early comment element, cid : "
                                          + cid);
          }
        }
      }
    }
  }
}
