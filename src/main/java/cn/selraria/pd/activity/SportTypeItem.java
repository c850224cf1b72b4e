package cn.selraria.pd.activity;

/**
 * One sport in the sport type grid: its id, its name and whether its checkbox is ticked.
 */
class SportTypeItem {
    private final int id;
    private final String name;
    private boolean checked;

    SportTypeItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
