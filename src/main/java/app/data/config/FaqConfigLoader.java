package app.data.config;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.listener.CommonProblemLoader;
import app.sdk.base.DefaultSdk;
import app.sdk.model.QuestionBean;

public class FaqConfigLoader
    extends ConfigLoader<DefaultSdk> {

  public CommonProblemLoader listener;
  /**
   * Set by a failure with a listener, so the next load() asks again even with cached data.
   */
  public boolean retryNeeded = false;

  @Override
  public void onLoaded() {
    // Each section becomes a title row (type 2) followed by its questions.
    List<QuestionBean> problems = new ArrayList<>();
    for (DefaultSdk.Section section : data.data) {
      QuestionBean title = new QuestionBean();
      title.type = 2;
      title.hint = section.questionItem;
      problems.add(title);
      problems.addAll(Arrays.asList(new Gson().fromJson(section.dfdrKfConfigChildResList.toJSONString(), QuestionBean[].class)));
    }
    if (listener != null) {
      listener.updateProblems(problems);
    }
  }

  @Override
  public boolean needsLoad() {
    return data == null || retryNeeded;
  }

  @Override
  public void onFailed() {
    // Without a listener the failure is dropped and retryNeeded stays false.
    if (listener != null) {
      retryNeeded = true;
      listener.updateProblems(null);
    }
  }

  @Override
  public String getPath() {
    return "dfdr/kfConfig/v2";
  }
}
