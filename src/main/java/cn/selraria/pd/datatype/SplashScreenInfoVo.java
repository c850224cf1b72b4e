/*
 * Holds the content for a splash screen: an image URL, a link target for the about page, a message
 * and whether the skip button shows. The flag reads false until it is set.
 */
package cn.selraria.pd.datatype;

public class SplashScreenInfoVo {

    /**
     * 获取广告图片
     */
    private String pictureUrl;

    /**
     * 获取"关于我们"跳转的URL
     */
    private String aboutContent;

    /**
     * 获取"开屏内容".
     */
    private String showMessage;

    /**
     * 获取"是否显示跳过按钮"
     */
    private boolean isShow;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getAboutContent() {
        return aboutContent;
    }

    public void setAboutContent(String aboutContent) {
        this.aboutContent = aboutContent;
    }

    public String getShowMessage() {
        return showMessage;
    }

    public void setShowMessage(String showMessage) {
        this.showMessage = showMessage;
    }

    /**
     * Under JavaBeans naming, isShow and setShow make a boolean property named show, not isShow.
     */
    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
