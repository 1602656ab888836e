package com.elbetro.zsgf.adapter;

/**
 * 列表项存储的所有者
 */
final class CommentStore {
}
