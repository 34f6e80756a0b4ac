package app.feedback;

public interface FloatCallback {
    void setBounds(float x, float y, float z);
    
    void setSize(float size);
}
