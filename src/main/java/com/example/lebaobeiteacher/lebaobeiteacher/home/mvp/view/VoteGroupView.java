package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view;

import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.CanVote;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.VoteGroup;

public interface VoteGroupView {
    void getDataSuccess(VoteGroup data);
    void getDataError(String errorMsg);

    /**
     * Besides the CanVote data, this callback also passes the comId and bVoteUid that were asked
     * about; vote submission reports only a message.
     */
    void getCanVoteSuccess(CanVote data, String comId, String bVoteUid);
    void getCanVoteError(String errorMsg);

    void getToVoteSuccess(String msg);
    void getToVoteError(String errorMsg);

}
