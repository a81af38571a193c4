/*
 * Holds one entry as plain fields with getters and setters and no checks; any field may be left
 * unset.
 */
package brinoria.tamil.village.god.gramathu.deivam.valipadu.pojo;

/**
 * One entry of the village_gods table, or of the favourites table, which keeps the subtitle,
 * content and image of an entry.
 */
public class Village_Gods {
    int id;
    String title, subtitle, content, image;

    /**
     * Leaves id at 0 and every string null until the setters fill them.
     */
    public Village_Gods() {
    }

    /**
     * Sets only subtitle, content and image; title stays null and id stays 0, so code that needs
     * them must call the setters.
     */
    public Village_Gods(String subtitle, String content, String image) {
        this.subtitle = subtitle;
        this.content = content;
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
