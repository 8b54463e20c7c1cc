/*
 * Three pairs: a VoteList load, a CanVote query, and vote submission. The CanVote success also
 * passes comId and bVoteUid, so the implementation has those strings at hand when handling the
 * result; submission reports only a message.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view;

import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.CanVote;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.VoteList;

public interface VoteListView {
    void getDataSuccess(VoteList data);
    void getDataError(String errorMsg);

    void getCanVoteSuccess(CanVote data, String comId, String bVoteUid);
    void getCanVoteError(String errorMsg);

    void getToVoteSuccess(String msg);
    void getToVoteError(String errorMsg);

}
