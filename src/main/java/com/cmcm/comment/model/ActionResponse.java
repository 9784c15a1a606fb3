package com.cmcm.comment.model;

import com.cmcm.c.model.BaseResponse;

/**
 * Answer of a like/report request: {"code":0} on success (isSuccess).
 */
public class ActionResponse extends BaseResponse {
}
