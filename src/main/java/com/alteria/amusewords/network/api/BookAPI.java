/*
 * Wraps the server's textbook operations, covering categories, books and their units, as
 * asynchronous Volley requests on the application's shared queue. Reads use GET with the method
 * name and arguments in the query string. Writes use POST with a form body built in getParams that
 * carries "m", the user id, the password and either a JSON-serialized book or unit or a bare id.
 * Every reply is parsed through a TypeToken into a ResultWrapper of the expected type and passed
 * to ResponseDataUtil. Every transport failure goes to VolleyErrorResponseUtil, so each call ends
 * in one onResponse or onError on the caller's listener.
 */
package com.alteria.amusewords.network.api;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.alteria.amusewords.common.CustomApplication;
import com.alteria.amusewords.config.ServerConfig;
import com.alteria.amusewords.module.textbook.po.BookPO;
import com.alteria.amusewords.module.textbook.po.BookUnitPO;
import com.alteria.amusewords.module.textbook.po.TextbookSortPO;
import com.alteria.amusewords.module.textbook.to.AddBookParam;
import com.alteria.amusewords.module.textbook.to.AddBookUnitParam;
import com.alteria.amusewords.module.textbook.to.DeleteBookParam;
import com.alteria.amusewords.module.textbook.to.DeleteBookUnitParam;
import com.alteria.amusewords.module.textbook.to.GetBookListParam;
import com.alteria.amusewords.module.textbook.to.UpdateBookParam;
import com.alteria.amusewords.module.textbook.to.UpdateBookUnitParam;
import com.alteria.amusewords.network.ResponseDataUtil;
import com.alteria.amusewords.network.VolleyErrorResponseUtil;
import com.alteria.amusewords.network.dto.ResultWrapper;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.GsonUtil;
import com.alteria.amusewords.utils.LogUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求服务器提供的关于教材操作的API
 */
public class BookAPI {

    private Context mContext;

    /**
     * One queue owned by the application; every request method below adds to it, so requests from
     * this class and the other API classes are queued together.
     */
    private RequestQueue mQueue;

    public BookAPI(Context context) {
        mContext = context;
        // The cast requires the application object to be a CustomApplication; any other
        // application class throws ClassCastException here, before any request can be made.
        mQueue = ((CustomApplication) (mContext.getApplicationContext())).getVolleyRequestQueue();
    }

    /**
     * 获取教材类别
     */
    public void getBookTypes(int parentId, final OnResponseListener<List<TextbookSortPO>> listener) {
        // ServerConfig builds the whole category URL from parentId, unlike the other methods here,
        // which append a service path to the base address; the URL is written to the debug log
        // before sending.
        String url = ServerConfig.getBookTypeUrl(parentId);
        LogUtils.d(url);

        StringRequest request = new StringRequest(StringRequest.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The raw reply is logged before parsing, so it appears in the log even
                        // when the parse step that follows fails.
                        LogUtils.d(response);
                        // The TypeToken carries the list's element type to the parser at run time;
                        // a raw List type would give no element type to build TextbookSortPO
                        // objects from.
                        Type type = new TypeToken<ResultWrapper<List<TextbookSortPO>>>() {
                        }.getType();

                        ResultWrapper<List<TextbookSortPO>> resultWrapper
                                = GsonUtil.instance().<ResultWrapper<List<TextbookSortPO>>>fromJson(response, type);
                        // A code-1 reply whose list is empty still counts as success and reaches
                        // onResponse; only a null wrapper or a code other than 1 produces onError.
                        ResponseDataUtil.response(listener, resultWrapper);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorResponseUtil.responseError(volleyError, listener);
            }
        });

        // Adding to the queue is what starts the request; the method returns at once and the
        // result arrives later through the listener.
        mQueue.add(request);
    }

    /**
     * 添加教材
     */
    public void addBook(final AddBookParam param, final OnResponseListener<Integer> listener) {
        // All write methods post to the bare service path; the server picks the operation from the
        // "m" field in the form body, here "addBook".
        String url = ServerConfig.getServerBaseAddress()
                + "service/BookService";

        StringRequest request = new StringRequest(StringRequest.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.d(response);
                        // The success data is an Integer taken from the envelope, and
                        // ResponseDataUtil passes it to onResponse unchanged.
                        Type type = new TypeToken<ResultWrapper<Integer>>() {
                        }.getType();

                        ResultWrapper<Integer> resultWrapper
                                = GsonUtil.instance().<ResultWrapper<Integer>>fromJson(response, type);
                        ResponseDataUtil.response(listener, resultWrapper);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorResponseUtil.responseError(volleyError, listener);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams while building the body, so param's fields are read when
                // the request is sent, not when addBook is called.
                Map<String, String> params = new HashMap<String, String>();
                params.put("m", "addBook");
                params.put("userId", String.valueOf(param.userId));
                // The password is put in as is, without String.valueOf; Volley fails when it
                // encodes a null form value, so userPassword must be set before the request is
                // sent.
                params.put("userPassword", param.userPassword);
                // The whole book object is serialized to one JSON string under the "book" key, so
                // nested book data travels as a single form field.
                params.put("book", GsonUtil.instance().toJson(param.book));
                return params;
            }
        };

        mQueue.add(request);
    }

    /**
     * 更新教材
     */
    public void updateBook(final UpdateBookParam param, final OnResponseListener<Boolean> listener) {
        // Same shape as addBook, with the same bare path and body fields, but the reply envelope
        // carries a Boolean instead of an Integer.
        String url = ServerConfig.getServerBaseAddress()
                + "service/BookService";

        StringRequest request = new StringRequest(StringRequest.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.d(response);
                        Type type = new TypeToken<ResultWrapper<Boolean>>() {
                        }.getType();

                        ResultWrapper<Boolean> resultWrapper
                                = GsonUtil.instance().<ResultWrapper<Boolean>>fromJson(response, type);
                        ResponseDataUtil.response(listener, resultWrapper);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorResponseUtil.responseError(volleyError, listener);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Only the "m" value distinguishes this body from addBook's; both send userId,
                // userPassword and the book as JSON.
                params.put("m", "updateBook");
                params.put("userId", String.valueOf(param.userId));
                params.put("userPassword", param.userPassword);
                params.put("book", GsonUtil.instance().toJson(param.book));
                return params;
            }
        };

        mQueue.add(request);
    }

    /**
     * 删除教材
     */
    public void deleteBook(final DeleteBookParam param, final OnResponseListener<Boolean> listener) {
        // Deletion posts to the same service path; the result is a Boolean envelope parsed like
        // updateBook's.
        String url = ServerConfig.getServerBaseAddress()
                + "service/BookService";

        StringRequest request = new StringRequest(StringRequest.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogUtils.d(response);
                        Type type = new TypeToken<ResultWrapper<Boolean>>() {
                        }.getType();

                        ResultWrapper<Boolean> resultWrapper
                                = GsonUtil.instance().<ResultWrapper<Boolean>>fromJson(response, type);
                        ResponseDataUtil.response(listener, resultWrapper);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorResponseUtil.responseError(volleyError, listener);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Unlike addBook and updateBook, the body carries just the book's id, not a
                // serialized book.
                params.put("m", "deleteBook");
                params.put("userId", String.valueOf(param.userId));
                params.put("userPassword", param.userPassword);
                params.put("bookId", String.valueOf(param.bookId));
                return params;
            }
        };

        mQueue.add(request);
    }

    /**
     * 按照教材类别查询教材列表
     */
    public void getBookList(GetBookListParam param, final OnResponseListener<List<BookPO>> listener) {
        // The query is built by plain concatenation with no URL encoding, and userId goes under
        // the key "user". For example, typeId 3, page 2, size 20 and userId 15 give
        // "service/BookService?m=getBookListByTypeId&typeId=3&page=2&size=20&user=15" after the
        // base address. The param object is used only here, before the method returns, so the
        // listener classes never capture it.
        String url = ServerConfig.getServerBaseAddress()
                + "service/BookService?m=getBookListByTypeId&typeId=" + param.typeId + "&page="
                + param.page + "&size=" + param.size + "&user=" + param.userId;

        StringRequest request = new StringRequest(StringRequest.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Neither this method nor the other lookups below it write to the debug
                        // log, unlike getBookTypes and the book write methods.
                        Type type = new TypeToken<ResultWrapper<List<BookPO>>>() {
                        }.getType();

                        ResultWrapper<List<BookPO>> resultWrapper
                                = GsonUtil.instance().<ResultWrapper<List<BookPO>>>fromJson(response, type);
                        // A code-1 reply with an empty list still goes to onResponse, so a page
                        // past the last result looks like success with no items.
                        ResponseDataUtil.response(listener, resultWrapper);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorResponseUtil.responseError(volleyError, listener);
            }
        });

        mQueue.add(request);
    }

    /**
     * 按教材ID获取教材
     */
    public void getBookByBookID(int bookId, final OnResponseListener<BookPO> listener) {
        // The integer id is appended directly, so 42 gives
        // "service/BookService?m=getBookByBookId&bookId=42"; zero and negative ids are sent as
        // they are.
        String url = ServerConfig.getServerBaseAddress()
                + "service/BookService?m=getBookByBookId&bookId=" + bookId;

        StringRequest request = new StringRequest(StringRequest.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The envelope's data is a single BookPO here, while getBookList expects a
                        // list.
                        Type type = new TypeToken<ResultWrapper<BookPO>>() {
                        }.getType();

                        ResultWrapper<BookPO> resultWrapper
                                = GsonUtil.instance().<ResultWrapper<BookPO>>fromJson(response, type);
                        ResponseDataUtil.response(listener, resultWrapper);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorResponseUtil.responseError(volleyError, listener);
            }
        });

        mQueue.add(request);
    }

    /**
     * 根据教材ID获取教材单元
     */
    public void getBookUnitByBookID(int bookId, final OnResponseListener<List<BookUnitPO>> listener) {
        // The server method is "getBookUnitsByBookId", with a plural "Units", and the reply data
        // is a list of units belonging to that book.
        String url = ServerConfig.getServerBaseAddress()
                + "service/BookService?m=getBookUnitsByBookId&bookId=" + bookId;

        StringRequest request = new StringRequest(StringRequest.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A list of BookUnitPO is expected; a book with no units gives an empty
                        // list through onResponse when the code is 1.
                        Type type = new TypeToken<ResultWrapper<List<BookUnitPO>>>() {
                        }.getType();

                        ResultWrapper<List<BookUnitPO>> resultWrapper
                                = GsonUtil.instance().<ResultWrapper<List<BookUnitPO>>>fromJson(response, type);
                        ResponseDataUtil.response(listener, resultWrapper);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorResponseUtil.responseError(volleyError, listener);
            }
        });

        mQueue.add(request);
    }

    /**
     * 根据教材单元ID获取教材单元
     */
    public void getBookUnitByUnitID(int unitId, final OnResponseListener<BookUnitPO> listener) {
        // Looks up one unit by its own id; the reply data is a single BookUnitPO instead of a
        // list.
        String url = ServerConfig.getServerBaseAddress()
                + "service/BookService?m=getBookUnitByUnitId&unitId=" + unitId;

        StringRequest request = new StringRequest(StringRequest.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Type type = new TypeToken<ResultWrapper<BookUnitPO>>() {
                        }.getType();

                        ResultWrapper<BookUnitPO> resultWrapper
                                = GsonUtil.instance().<ResultWrapper<BookUnitPO>>fromJson(response, type);
                        ResponseDataUtil.response(listener, resultWrapper);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorResponseUtil.responseError(volleyError, listener);
            }
        });

        mQueue.add(request);
    }

    /**
     * 添加教材单元
     */
    public void addBookUnit(final AddBookUnitParam param, final OnResponseListener<Integer> listener) {
        // The server operation is "addUnit", not "addBookUnit"; the name appears only in the form
        // body below.
        String url = ServerConfig.getServerBaseAddress()
                + "service/BookService";

        StringRequest request = new StringRequest(StringRequest.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // The success data is an Integer, parsed the same way as addBook's reply.
                        Type type = new TypeToken<ResultWrapper<Integer>>() {
                        }.getType();

                        ResultWrapper<Integer> resultWrapper
                                = GsonUtil.instance().<ResultWrapper<Integer>>fromJson(response, type);
                        ResponseDataUtil.response(listener, resultWrapper);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorResponseUtil.responseError(volleyError, listener);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The "m" value here is shorter than the Java method name, so a new unit operation
                // must use the server's own names.
                params.put("m", "addUnit");
                params.put("userId", String.valueOf(param.userId));
                params.put("userPassword", param.userPassword);
                // The unit object is serialized to JSON and sent as the single "unit" form field.
                params.put("unit", GsonUtil.instance().toJson(param.unit));
                return params;
            }
        };

        mQueue.add(request);
    }

    /**
     * 更新教材单元
     */
    public void updateBookUnit(final UpdateBookUnitParam param, final OnResponseListener<Boolean> listener) {
        // Posts "updateUnit" with the serialized unit and reports a Boolean, following the same
        // pattern as updateBook.
        String url = ServerConfig.getServerBaseAddress()
                + "service/BookService";

        StringRequest request = new StringRequest(StringRequest.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Type type = new TypeToken<ResultWrapper<Boolean>>() {
                        }.getType();

                        ResultWrapper<Boolean> resultWrapper
                                = GsonUtil.instance().<ResultWrapper<Boolean>>fromJson(response, type);
                        ResponseDataUtil.response(listener, resultWrapper);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorResponseUtil.responseError(volleyError, listener);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Besides "m", the body has the same fields as addBookUnit: userId, userPassword
                // and the unit as JSON.
                params.put("m", "updateUnit");
                params.put("userId", String.valueOf(param.userId));
                params.put("userPassword", param.userPassword);
                params.put("unit", GsonUtil.instance().toJson(param.unit));
                return params;
            }
        };

        mQueue.add(request);
    }

    /**
     * 删除教材单元
     */
    public void deleteBookUnit(final DeleteBookUnitParam param, final OnResponseListener<Boolean> listener) {
        // Posts "deleteUnit" and reports a Boolean; the reply is handled the same way as for the
        // other write methods.
        String url = ServerConfig.getServerBaseAddress()
                + "service/BookService";

        StringRequest request = new StringRequest(StringRequest.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Type type = new TypeToken<ResultWrapper<Boolean>>() {
                        }.getType();

                        ResultWrapper<Boolean> resultWrapper
                                = GsonUtil.instance().<ResultWrapper<Boolean>>fromJson(response, type);
                        ResponseDataUtil.response(listener, resultWrapper);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorResponseUtil.responseError(volleyError, listener);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("m", "deleteUnit");
                params.put("userId", String.valueOf(param.userId));
                params.put("userPassword", param.userPassword);
                // Only the unit's id is sent, converted with String.valueOf, not a serialized
                // unit.
                params.put("unitId", String.valueOf(param.unitId));
                return params;
            }
        };

        mQueue.add(request);
    }

}
