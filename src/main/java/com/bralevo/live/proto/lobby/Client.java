/*
 * Maps each lobby client kind to a fixed integer wire number, so that Wire protobuf code can
 * encode it through ADAPTER and turn numbers back into constants through fromValue.
 */
package com.bralevo.live.proto.lobby;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum Client implements WireEnum {
    CLIENT_DEFAULT(1),
    CLIENT_FLASH(2),
    CLIENT_HTML5(3),
    CLIENT_DOWNLOAD(4);

    public static final ProtoAdapter<Client> ADAPTER = ProtoAdapter.newEnumAdapter(Client.class);
    private final int value;

    Client(int value) {
        this.value = value;
    }

    public static Client fromValue(int value) {
        switch (value) {
            case 1:
                return CLIENT_DEFAULT;
            case 2:
                return CLIENT_FLASH;
            case 3:
                return CLIENT_HTML5;
            case 4:
                return CLIENT_DOWNLOAD;
            default:
                // Numbers outside 1 to 4, such as 0 or 5, return null instead of throwing, so
                // callers must check the result.
                return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
