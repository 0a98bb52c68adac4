// Starts the stand-in cloud API and push server on the loopback: java ... com.quavitec.motohud.stub.StubServers [apiPort] [pushPort]
package com.quavitec.motohud.stub;

public class StubServers {

    public final ApiServer api;
    public final PushServer push;

    public StubServers(int apiPort, int pushPort) throws Exception {
        api = new ApiServer(apiPort);
        push = new PushServer(pushPort, api);
        api.start();
        push.startAndWait();
    }

    public String setting() {
        return "127.0.0.1:" + api.port() + ":" + push.getPort();
    }

    public void stop() throws InterruptedException {
        push.stop(1000);
        api.stop();
    }

    public static void main(String[] args) throws Exception {
        StubServers s = new StubServers(args.length > 0 ? Integer.parseInt(args[0]) : 18080, args.length > 1 ? Integer.parseInt(args[1]) : 18081);
        System.out.println("[stubs] API http://127.0.0.1:" + s.api.port() + "  push ws://127.0.0.1:" + s.push.getPort() + "  -> run the app with -Dmotohud.server=" + s.setting());
    }
}
