/*
 * Holds one home-page recommendation entry: an id, a picture address, a title, a numeric type and
 * a related content string, each set and read unchanged.
 */
package cn.zendavan.base.domain.vo.index;

/**
 * 首页推荐对象
 */
public class IndexRecommendInfoVo {

    private Integer indexRecommendId; //首页推荐ID
    private String pictureUrl; //图片地址
    private String showMessage; //标题
    /**
     * The class attaches no meaning to these numbers and does not check that aboutContent fits the
     * chosen type.
     */
    private Integer indexRecommendType; //推荐类型
    /**
     * Stored as plain text; nothing here parses it, so any structure it has comes from the code
     * that fills it.
     */
    private String aboutContent;  //关联内容

    public Integer getIndexRecommendId() {
        return indexRecommendId;
    }

    public void setIndexRecommendId(Integer indexRecommendId) {
        this.indexRecommendId = indexRecommendId;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getShowMessage() {
        return showMessage;
    }

    public void setShowMessage(String showMessage) {
        this.showMessage = showMessage;
    }

    public Integer getIndexRecommendType() {
        return indexRecommendType;
    }

    public void setIndexRecommendType(Integer indexRecommendType) {
        this.indexRecommendType = indexRecommendType;
    }

    public String getAboutContent() {
        return aboutContent;
    }

    public void setAboutContent(String aboutContent) {
        this.aboutContent = aboutContent;
    }

    @Override
    public String toString() {
        // The printed label is IndexRecommendInfo, not the class name.
        return "IndexRecommendInfo [indexRecommendId=" + indexRecommendId
                + ", pictureUrl=" + pictureUrl + ", showMessage=" + showMessage
                + ", indexRecommendType=" + indexRecommendType
                + ", aboutContent=" + aboutContent + "]";
    }
}
