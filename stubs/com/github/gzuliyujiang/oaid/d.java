// Stand-in for the OAID library's result callback (renamed com.github.gzuliyujiang.oaid.d).
package com.github.gzuliyujiang.oaid;

public interface d {

    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(Exception e);
}
